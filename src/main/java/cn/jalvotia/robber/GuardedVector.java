/*
 * A Vector that keeps additions only while SignatureVerifier.enabled is true and the element is
 * not null.
 */
package cn.jalvotia.robber;

import java.util.Vector;

import unnamed.SignatureVerifier;

/**
 * 仅在标志开启时接受非空元素的集合
 */
final class GuardedVector extends Vector {

    /**
     * The owner argument is not stored.
     */
    GuardedVector(Robber owner) {
    }

    public final synchronized void addElement(Object obj) {
        if (!SignatureVerifier.enabled || obj == null) {
            return;
        }
        super.addElement(obj);
    }
}
