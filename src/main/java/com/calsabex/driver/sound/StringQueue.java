/*
 * Keeps strings in first-in, first-out order, backed by a LinkedList.
 */
package com.calsabex.driver.sound;

import java.util.LinkedList;
import java.util.Queue;

public class StringQueue {

    private Queue<String> queue;

    public StringQueue() {
        this.queue = new LinkedList<>();
    }

    // 获取队列的头部元素
    public String current() {
        return queue.peek();
    }

    // 向队列尾部添加元素
    public void enqueue(final String value) {
        queue.offer(value);
        queue.peek();
    }

    // 从队列头部取走元素
    public String dequeue() {
        // poll returns null on an empty queue rather than throwing, and current likewise returns
        // null through peek.
        return queue.poll();
    }

}
