/**
 * One no-argument, no-result method, usable as a completion notification.
 */
public interface Callback {

    void onComplete();

}
