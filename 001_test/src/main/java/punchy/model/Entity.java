package punchy.model;

/**
 * The base of the model's entities, which can load themselves from text.
 */
public abstract class Entity
{
    public abstract void loadFromText(String text);
}
