package com.lorreto.ble.mesh.utilsafe

import java.util.concurrent.locks.ReentrantLock

/**
 * 线程安全的列表实现类。
 * 继承自 ArrayList，提供线程安全的添加、删除、替换、以及条件查找等功能。
 *
 * @param <T> 列表中存储的元素类型。
 */
class ThreadSafeMutableList<T> : ArrayList<T>() {

    /**
     * Kept out of Java serialization of the list, since ArrayList is Serializable.
     */
    @Transient
    private val lock = ReentrantLock()

    /**
     * 添加元素到列表末尾，线程安全方式。
     *
     * @param element 待添加的元素。
     * @return 添加成功返回 true，否则返回 false。
     */
    override fun add(element: T): Boolean {
        lock.withLock { return super.add(element) }
    }

    /**
     * 在指定位置插入元素，线程安全方式。
     *
     * @param index 插入的位置。
     * @param element 待插入的元素。
     */
    override fun add(index: Int, element: T) {
        lock.withLock { super.add(index, element) }
    }

    /**
     * 添加所有元素到列表末尾，线程安全方式。
     *
     * @param elements 待添加的元素。
     * @return 添加成功返回 true，否则返回 false。
     */
    override fun addAll(elements: Collection<T>): Boolean {
        lock.withLock { return super.addAll(elements) }
    }

    /**
     * 从指定位置开始添加所有元素，线程安全方式。
     *
     * @param index 添加元素的起始位置。
     * @param elements 待添加的元素。
     * @return 添加成功返回 true，否则返回 false。
     */
    override fun addAll(index: Int, elements: Collection<T>): Boolean {
        lock.withLock { return super.addAll(index, elements) }
    }

    /**
     * 从列表中移除指定的元素，线程安全方式。
     *
     * @param element 待移除的元素。
     * @return 移除成功返回 true，否则返回 false。
     */
    override fun remove(element: T): Boolean {
        lock.withLock { return super.remove(element) }
    }

    /**
     * 从列表中移除集合中的所有元素，线程安全方式。
     *
     * @param elements 待移除的元素集合。
     * @return 移除成功返回 true，否则返回 false。
     */
    override fun removeAll(elements: Collection<T>): Boolean {
        lock.withLock { return super.removeAll(elements) }
    }

    /**
     * 保留集合中的所有元素，移除其余元素，线程安全方式。
     *
     * @param elements 要保留的元素集合。
     * @return 保留成功返回 true，否则返回 false。
     */
    override fun retainAll(elements: Collection<T>): Boolean {
        lock.withLock { return super.retainAll(elements) }
    }

    /**
     * 设置列表中指定位置的元素，线程安全方式。
     *
     * @param index 待设置元素的位置。
     * @param element 待设置的元素。
     * @return 原先位置上的元素。
     */
    override fun set(index: Int, element: T): T{
        lock.withLock { return super.set(index, element) }
    }

    /**
     * 清空列表中的所有元素。
     */
    override fun clear() {
        lock.withLock { super.clear() }
    }

    /**
     * 根据索引获取元素，线程安全方式。
     *
     * @param index 元素的索引。
     * @return 根据索引获取的元素，或如果索引超出范围，则抛出 IndexOutOfBoundsException。
     */
    override fun get(index: Int): T {
        lock.withLock { return super.get(index) }
    }

    /**
     * 检查列表中是否包含指定的元素，线程安全方式。
     *
     * @param element 待检查的元素。
     * @return 如果列表中包含指定的元素，则返回 true，否则返回 false。
     */
    override fun contains(element: T): Boolean {
        lock.withLock { return super.contains(element) }
    }

    /**
     * 获取列表中指定元素的索引，线程安全方式。
     *
     * @param element 待查找的元素。
     * @return 指定元素的索引，或者如果元素不存在于列表中，则返回 -1。
     */
    override fun indexOf(element: T): Int {
        lock.withLock { return super.indexOf(element) }
    }

    /**
     * 获取列表中指定元素的最后一个索引，线程安全方式。
     *
     * @param element 待查找的元素。
     * @return 指定元素的最后一个索引，或者如果元素不存在于列表中，则返回 -1。
     */
    override fun lastIndexOf(element: T): Int {
        lock.withLock { return super.lastIndexOf(element) }
    }

    /**
     * 移除列表中指定索引位置的元素，线程安全方式。
     *
     * @param index 待移除元素的索引。
     * @return 移除索引位置的元素。
     */
    override fun removeAt(index: Int): T {
        lock.withLock { return super.removeAt(index) }
    }

    /**
     * Not locked, so during a concurrent change the value may be stale by the time it is used.
     */
    override val size: Int
        /**
         * 获取列表中元素的数量（不加锁）。
         *
         * @return 列表中元素的数量。
         */
        get() = super.size

    override fun isEmpty(): Boolean {
        lock.withLock { return super.isEmpty() }
    }

    /**
     * 在列表中查找满足特定条件的第一个元素，线程安全方式。
     *
     * @param predicate 搜索条件。
     * @return 满足条件的第一个元素，或者如果没有满足条件的元素，则返回 null。
     */
    fun find(predicate: (T) -> Boolean): T? {
        // asIterable() reaches the standard library extension; a bare find(predicate) would
        // resolve to this member and recurse forever.
        lock.withLock { return asIterable().find(predicate) }
    }

    /**
     * 根据给定的条件过滤列表中的元素，线程安全方式。
     *
     * @param predicate 过滤条件。
     * @return 符合条件的元素组成的新列表。
     */
    fun filter(predicate: (T) -> Boolean): List<T> {
        lock.withLock { return asIterable().filter(predicate) }
    }

    /**
     * 复制列表。
     *
     * @return 列表的副本。
     */
    fun copy(): List<T> {
        // The snapshot is built while holding the lock, so it is a consistent copy that later
        // changes to this list do not touch.
        lock.withLock { return this.toMutableList() }
    }

    /**
     * 检查列表中是否至少有一个元素满足给定的条件，线程安全方式。
     *
     * @param predicate 条件。
     * @return 如果列表中至少有一个元素满足条件，则返回 true，否则返回 false。
     */
    fun any(predicate: (T) -> Boolean): Boolean {
        lock.withLock { return asIterable().any(predicate) }
    }

    /**
     * 检查列表中所有元素是否都满足给定的条件，线程安全方式。
     *
     * @param predicate 条件。
     * @return 如果列表中所有元素都满足条件，则返回 true，否则返回 false。
     */
    fun all(predicate: (T) -> Boolean): Boolean {
        lock.withLock { return asIterable().all(predicate) }
    }

    /**
     * 计算列表中满足给定条件的元素数量，线程安全方式。
     *
     * @param predicate 条件。
     * @return 满足条件的元素数量。
     */
    fun count(predicate: (T) -> Boolean): Int {
        lock.withLock { return asIterable().count(predicate) }
    }

    /**
     * 获取列表中指定索引位置的元素，线程安全方式。
     */
    fun getOrNull(index: Int): T? {
        lock.withLock {
            // The bounds check and the read share one lock hold, so no removal can slip in
            // between; -1 or an index at or past size yields null instead of throwing.
            return if (index in 0 until size) get(index) else null
        }
    }

    /**
     * 遍历列表中的每个元素，线程安全方式。
     *
     * @param action 对每个元素执行的操作。
     */
    fun forEach(action: (T) -> Unit) {
        // super picks ArrayList's forEach, so the call does not resolve back to this member.
        lock.withLock { super.forEach(action) }
    }

    /**
     * 添加所有元素到列表末尾，线程安全方式。
     *
     * @param items 要添加的元素数组。
     * @return 如果有任何变更发生，则返回 true，否则返回 false。
     */
    fun addAll(items: Array<out T>): Boolean {
        // The Collection overload locks again; ReentrantLock lets the thread already holding it
        // re-enter instead of deadlocking.
        lock.withLock { return addAll(items.toList()) }
    }

    /**
     * 从指定位置开始添加所有元素，线程安全方式。
     *
     * @param index 要插入的位置。
     * @param items 要添加的元素数组。
     * @return 如果有任何变更发生，则返回 true，否则返回 false。
     */
    fun addAll(index: Int, items: Array<out T>): Boolean {
        lock.withLock { return addAll(index, items.toList()) }
    }

    /**
     * 移除列表中包含的所有元素，线程安全方式。
     *
     * @param items 要移除的元素数组。
     * @return 如果有任何变更发生，则返回 true，否则返回 false。
     */
    fun removeAll(items: Array<out T>): Boolean {
        // Duplicates in the array collapse in the set, which does not change the result since
        // removal depends only on membership.
        lock.withLock { return removeAll(items.toSet()) }
    }

    /**
     * 检查列表是否包含指定集合中的所有元素，线程安全方式。
     *
     * @param elements 要检查的元素数组。
     * @return 如果列表包含指定集合中的所有元素，则返回 true，否则返回 false。
     */
    fun containsAll(elements: Array<out T>): Boolean {
        lock.withLock { return containsAll(elements.toList()) }
    }

    /**
     * 仅保留列表中在指定集合中的元素，线程安全方式。
     *
     * @param items 要保留的元素数组。
     * @return 如果有任何变更发生，则返回 true，否则返回 false。
     */
    fun retainAll(items: Array<out T>): Boolean {
        lock.withLock { return retainAll(items.toSet()) }
    }

    /**
     * 在持有锁的情况下执行代码块。
     */
    private inline fun <R> ReentrantLock.withLock(block: () -> R): R {
        // Unlocking in finally releases the lock even when the block throws, e.g.
        // IndexOutOfBoundsException from get.
        lock()
        try {
            return block()
        } finally {
            unlock()
        }
    }

}
