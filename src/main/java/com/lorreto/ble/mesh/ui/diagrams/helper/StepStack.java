/*
 * Keeps a bounded, array-backed stack of steps in which pushing onto a full stack drops the bottom
 * entry instead of failing. top indexes the newest element and size counts them, and both move
 * together on push, pop and clear. peek, fakePop and fakePopThenPeek read elements without
 * changing either value. Because the class is Serializable, the stored elements must also be
 * serializable for the stack to be written out.
 */
package com.lorreto.ble.mesh.ui.diagrams.helper;

import java.io.Serializable;

public class StepStack<T> implements Serializable {
    private T[] elementData;
    /**
     * 元素个数
     */
    private int size;
    /**
     * 空栈顶指针
     */
    private final int EMPTY_POSITION = -1;
    /**
     * 栈顶指针
     */
    private int top = EMPTY_POSITION;
    /**
     * 栈标签
     */
    private String tag;
    /**
     * 容量
     */
    private int capacity;

    public StepStack(String tag, int capacity) {
        this.tag = tag;
        this.capacity = capacity;
        // The generic array is created as Object[] and cast; this works because the array is never
        // handed outside the class.
        elementData = (T[]) new Object[capacity];
    }

    /**
     * 元素个数
     */
    public int size() {
        return size;
    }

    /**
     * 判空
     */
    public boolean isEmpty() {
        return top == EMPTY_POSITION;
    }

    /**
     * 入栈 栈满时丢弃栈底元素
     */
    public void push(T data) {
        int oldCapacity = elementData.length;
        // Example: with capacity 3 holding A, B, C, pushing D copies B and C into slots 0 and 1
        // and writes D at top (slot 2), giving B, C, D while size and top stay unchanged.
        if (oldCapacity == size) {
            T[] tmpData = elementData;
            int newCapacity = capacity;
            elementData = (T[]) new Object[newCapacity];
            for (int i = 0; i < size - 1; i++) {
                elementData[i] = tmpData[i + 1];
            }
            elementData[top] = data;
        } else {
            elementData[++top] = data;
            size++;
        }
    }

    /**
     * 只查询栈顶元素
     */
    public T peek() {
        if (isEmpty()) return null;
        return elementData[top];
    }

    /**
     * 查询栈顶下面的一个元素 但是并不改变栈顶指针
     */
    public T fakePopThenPeek() {
        // Returns null when the stack has one element or none, since there is nothing below the
        // top.
        if (isEmpty()) return null;
        int index = top - 1;
        if (index < 0) return null;
        return elementData[top - 1];
    }

    /**
     * 只抛出一个元素 但是并不改变栈顶指针
     */
    public T fakePop() {
        if (isEmpty()) return null;
        return elementData[top];
    }

    /**
     * 出栈
     */
    public T pop() {
        if (isEmpty()) return null;
        size--;
        return elementData[top--];
    }

    /**
     * 清空
     */
    public void clear() {
        // Slots are set to null so the stack no longer holds references to the removed elements.
        for (int i = 0; i < size; i++) {
            elementData[i] = null;
        }
        top = EMPTY_POSITION;
        size = 0;
    }

    /**
     * 扩容
     */
    public void ensureCapacity(int newCapacity) {
        // Requests smaller than the current size are ignored; existing elements keep their
        // indices, so top remains valid.
        if (newCapacity < size) return;
        T[] oldData = elementData;
        elementData = (T[]) new Object[newCapacity];
        for (int i = 0; i < size; i++) {
            elementData[i] = oldData[i];
        }
    }
}
