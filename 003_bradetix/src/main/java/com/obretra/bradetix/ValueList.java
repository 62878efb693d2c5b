package com.obretra.bradetix;

import java.util.LinkedList;

/**
 * 值列表类，继承自LinkedList<ValueNode>，用于存储ValueNode类型的值链表。
 */
public class ValueList extends LinkedList<ValueNode> {}
