/*
 * A timer task that shuts the application down: it destroys the app, closes any open connection
 * and then always notifies the platform.
 */
package cn.jalvotia.robber;

import java.util.TimerTask;

import javax.microedition.io.Connection;

/**
 * 退出任务
 */
final class ExitTask extends TimerTask {

    private final Robber owner;

    ExitTask(Robber owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            owner.destroyApp(true);
            if (Robber.getConnectionHandler(owner) != null) {
                Connection conn = Robber.getConnectionHandler(owner).getConnection();
                if (conn != null) {
                    conn.close();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // Runs even when destroyApp or close throws, so the platform is always told the app is
            // destroyed.
            owner.notifyDestroyed();
        }
    }
}
