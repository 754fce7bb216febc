package app.splash;

/** Runs once every startup call of the splash screen has reported back. */
public interface SplashCallsDoneAction {
    void invoke();
}
