package RalsaLix;

/** What a Snowflake proxy tells of the clients it serves. */
public interface SnowflakeClientEvents {
    void connected();

    void connectionFailed();

    void disconnected(String reason);

    void stats(long connectionsTotal, long success, long failure, long timeouts, String natType, String extIPPort, long lastObserved);
}
