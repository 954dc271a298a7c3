/*
 * Tree node for an expandable list in the adapter library. It holds a payload, its child nodes and
 * a selection flag. The constructor also sets the expanded state from isSelect, so a node created
 * as selected starts out expanded. getChildNode returns the list passed to the constructor, not a
 * copy.
 */
package com.selverio.wallet.data.entity;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

public class FirstNode<T> extends BaseExpandNode {
    private List<BaseNode> childNode;
    private T data;
    public boolean isSelect;

    public FirstNode(List<BaseNode> childNode, T data,boolean isSelect) {
        this.childNode = childNode;
        this.data = data;
        this.isSelect = isSelect;
        setExpanded(isSelect);
    }

    @Override
    public List<BaseNode> getChildNode() {
        return childNode;
    }

    public T getData() {
        return data;
    }
}
