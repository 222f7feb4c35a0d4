/*
 * Declares a single action with no arguments to run on request.
 */
package cn.jalvotia.robber;

/**
 * 回调
 */
public interface Callback {
    void execute();
}
