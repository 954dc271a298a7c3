/*
 * A tree node holding two typed values and a selection flag, and it never has children.
 */
package com.selverio.wallet.data.entity;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

public class SecondNode<T, V> extends BaseNode {

    private T t;
    private V v;
    public boolean isSelect;

    /**
     * Takes v before t, the reverse of the field and getter order.
     */
    public SecondNode(V v, T t, boolean isSelect) {
        this.t = t;
        this.v = v;
        this.isSelect = isSelect;
    }

    public T getT() {
        return t;
    }

    public V getV() {
        return v;
    }

    /**
     * Returns null, so the node reports no children and stays a leaf.
     */
    @Override
    public List<BaseNode> getChildNode() {
        return null;
    }
}
