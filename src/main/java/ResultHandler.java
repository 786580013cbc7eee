/**
 * Hands a FontSwitcher to implementers through a single method.
 */
public interface ResultHandler {

    void handleResult(FontSwitcher switcher);

}
