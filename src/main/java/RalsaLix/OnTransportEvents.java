package RalsaLix;

/** What a controller tells of a transport it runs, by its method name. */
public interface OnTransportEvents {
    void connected(String code);

    void error(String code, Exception err);

    void stopped(String code, Exception err);
}
