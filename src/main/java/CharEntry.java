import lombok.AccessLevel;
import lombok.Getter;
import lombok.RequiredArgsConstructor;

/**
 * Represents a character entry for the {@link CharPickerScreen}
 * <p>
 * Contains:
 * <ul>
 *   <li>Position and size coordinates</li>
 *   <li>The associated character</li>
 *   <li>Reference to owning screen</li>
 * </ul>
 *
 */
@RequiredArgsConstructor
@Getter
class CharEntry {

    @Getter(AccessLevel.NONE)
    final CharPickerScreen owner;

    /**
     * The X coordinate of this entry
     */
    private final int x;

    /**
     * The Y coordinate of this entry
     */
    private final int y;

    /**
     * The width of this entry
     */
    private final int width;

    /**
     * The height of this entry
     */
    private final int height;

    /**
     * The character represented by this entry
     */
    private final char character;

}
