/**
 * Receives hovered and pressed flags as separate boolean updates.
 */
public interface StateListener {
    void setHovered(boolean state);

    void setPressed(boolean state);

}
