/*
 * A Vector whose addElement silently drops null elements.
 */
package cn.jalvotia.robber;

import java.util.Vector;

/**
 * 忽略空元素的集合
 */
final class NonNullVector extends Vector {
    public synchronized void addElement(Object obj) {
        if (obj == null) {
            return;
        }
        super.addElement(obj);
    }
}
