package galvito.android;

/** Generated Member Injector */
public interface App_GeneratedInjector  {

    /**
     * Receives an App that already exists and returns nothing, so the caller owns construction of
     * the App.
     */
    void injectApp(App app);

}
