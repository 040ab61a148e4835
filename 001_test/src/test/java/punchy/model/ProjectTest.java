/*
 * Checks Project.toString: a name of 20 characters is kept, while one of 21 is cut to 18
 * characters plus three dots.
 */
package punchy.model;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * A project's display name.
 */
class ProjectTest {

    @Test
    void displayNameIsCutPastTwentyCharacters() {
        Project project = new Project();
        project.setName("Twenty characters ok");
        assertEquals("Twenty characters ok", project.toString());
        project.setName("Twenty-one characters");
        assertEquals("Twenty-one charact...", project.toString());
    }
}
