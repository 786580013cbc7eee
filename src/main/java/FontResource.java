/**
 * Interface defining a font resource.
 * This interface provides basic information about a font resource
 *
 */
public interface FontResource {

    /**
     * Get the name of this font resource
     *
     * @return The name of this font resource
     */
    String getName();

    /**
     * Get the description of this font resource
     *
     * @return The description of this font resource, if available
     */
    String getDescription();

    /**
     * Load a resource from this font pack
     *
     * @param path The path to the resource
     */
    PackResource loadResource(String path);
}
