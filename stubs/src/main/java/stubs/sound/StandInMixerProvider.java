/* Stand-in for an audio device, for machines with no sound card: it logs what it plays. Put it on the classpath only there. */
package stubs.sound;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.Clip;
import javax.sound.sampled.Line;
import javax.sound.sampled.LineEvent;
import javax.sound.sampled.LineListener;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.spi.MixerProvider;

/**
 * Offers one mixer whose clips take the frames they are opened with and log, when started, their
 * format and frame count; they then stop at once, telling their listeners, and log when they are
 * closed. Registered in META-INF/services.
 */
public class StandInMixerProvider extends MixerProvider {

    private static final Logger log = Logger.getLogger(StandInMixerProvider.class.getName());

    private static final Mixer.Info INFO =
            new Mixer.Info("Stand-in mixer", "ABC Time Tracking stubs", "Logs what it plays", "1.0") { };

    @Override
    public Mixer.Info[] getMixerInfo() {
        return new Mixer.Info[] {INFO};
    }

    @Override
    public Mixer getMixer(Mixer.Info info) {
        if (info != null && info != INFO) {
            throw new IllegalArgumentException("Not this provider's mixer: " + info);
        }
        return proxy(Mixer.class, (mixer, method, args) -> {
            switch (method.getName()) {
                case "getMixerInfo":
                    return INFO;
                case "isLineSupported":
                    return Clip.class.isAssignableFrom(((Line.Info) args[0]).getLineClass());
                case "getLine":
                    // Any requested line gets a new clip here, even one that isLineSupported
                    // rejects, whereas a real mixer throws IllegalArgumentException for an
                    // unsupported line.
                    return newClip();
                default:
                    return standard(mixer, method, args);
            }
        });
    }

    private static Clip newClip() {
        AudioFormat[] format = new AudioFormat[1];
        long[] frames = new long[1];
        List<LineListener> listeners = new ArrayList<>();
        return proxy(Clip.class, (clip, method, args) -> {
            if (method.getName().equals("open") && args[0] instanceof AudioInputStream) {
                AudioInputStream in = (AudioInputStream) args[0];
                format[0] = in.getFormat();
                frames[0] = in.readAllBytes().length / format[0].getFrameSize();
                return null;
            } else if (method.getName().equals("addLineListener")) {
                listeners.add((LineListener) args[0]);
                return null;
            } else if (method.getName().equals("start")) {
                log.info("Playing " + format[0] + ", " + frames[0] + " frames");
                for (LineListener listener : listeners) {
                    // Nothing is played, and only a STOP event is sent, at once; a real clip sends
                    // START, then STOP when playback ends.
                    listener.update(new LineEvent((Line) clip, LineEvent.Type.STOP, frames[0]));
                }
                return null;
            } else if (method.getName().equals("close")) {
                log.info("Closed");
                return null;
            }
            return standard(clip, method, args);
        });
    }

    private static <T> T proxy(Class<T> type, InvocationHandler handler) {
        return type.cast(Proxy.newProxyInstance(StandInMixerProvider.class.getClassLoader(),
                new Class<?>[] {type}, handler));
    }

    /** Object's methods as for any object; the rest answer nothing, false or zero. */
    private static Object standard(Object proxy, Method method, Object[] args) {
        switch (method.getName()) {
            case "equals":
                return proxy == args[0];
            case "hashCode":
                return System.identityHashCode(proxy);
            case "toString":
                return "Stand-in " + method.getDeclaringClass().getSimpleName();
            default:
                // Other methods, such as isOpen, isRunning or getFramePosition, give false or zero
                // here whatever was opened or started, unlike a real clip.
                Class<?> type = method.getReturnType();
                if (type.isArray()) {
                    return Array.newInstance(type.getComponentType(), 0);
                }
                if (type == boolean.class) {
                    return false;
                } else if (type == int.class) {
                    return 0;
                } else if (type == long.class) {
                    return 0L;
                }
                return type == float.class ? 0f : null;
        }
    }
}
