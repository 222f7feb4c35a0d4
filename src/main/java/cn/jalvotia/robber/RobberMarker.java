/*
 * Declares an empty marker interface with no methods.
 */
package cn.jalvotia.robber;

public interface RobberMarker {
}
