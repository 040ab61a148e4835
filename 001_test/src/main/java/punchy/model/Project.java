/*
 * A named model entity whose text form shortens long names for display.
 */
package punchy.model;

public class Project extends Entity
{
    private String name;

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    @Override
    public void loadFromText(String text)
    {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public String toString()
    {
        // The length is checked after trimming, so a 25-character name becomes its first 18
        // characters plus "...", while names of 20 or fewer characters come back untrimmed.
        if (getName().trim().length() > 20)
            return getName().trim().substring(0, 18) + "...";
        else
            return getName();
    }
}
