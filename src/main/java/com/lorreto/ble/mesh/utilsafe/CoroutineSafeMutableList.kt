/*
 * Wraps a private MutableList so coroutines can share it, with every operation holding one Mutex
 * for its whole duration. Callers suspend rather than block while another coroutine holds the
 * lock. Methods that hand out elements in bulk return new lists, so no live view of the inner list
 * escapes the lock. Each call is atomic on its own, but a sequence such as isNotEmpty then first
 * is not, since another coroutine may change the list between the two calls.
 */
package com.lorreto.ble.mesh.utilsafe

import kotlin.jvm.Transient
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

@Deprecated("内部list有点多余,后续改了再说")
class CoroutineSafeMutableList<T> {

    @Transient
    private val mutex = Mutex()
    private val list: MutableList<T> = mutableListOf()


    suspend fun add(item: T) {
        mutex.withLock { list.add(item) }
    }

    suspend fun addAll(items: Array<T>) {
        mutex.withLock { list.addAll(items) }
    }

    suspend fun addAll(items: Collection<T>) {
        mutex.withLock { list.addAll(items) }
    }

    /**
     * The index must lie in 0..size, so for a list of size 3 the value 3 appends and 4 throws
     * IndexOutOfBoundsException.
     */
    suspend fun add(index: Int, item: T) {
        mutex.withLock { list.add(index, item) }
    }

    suspend fun addAll(index: Int, items: Array<T>) {
        // The array is converted to a list because MutableList.addAll with an index only accepts a
        // Collection.
        mutex.withLock { list.addAll(index, items.toList()) }
    }

    suspend fun remove(item: T): Boolean {
        // Only the first equal element is removed, and the result is false if none was found.
        return mutex.withLock { list.remove(item) }
    }

    suspend fun removeAll(items: Array<T>): Boolean {
        // The items go into a set, so duplicates in the argument make no difference. For example,
        // removing [a, a] from [a, b, a] leaves [b] and returns true.
        return mutex.withLock { list.removeAll(items.toSet()) }
    }

    suspend fun removeAll(items: Collection<T>): Boolean {
        return mutex.withLock { list.removeAll(items.toSet()) }
    }

    suspend fun removeAt(index: Int): T {
        return mutex.withLock { list.removeAt(index) }
    }

    suspend fun removeIf(predicate: (T) -> Boolean): Boolean {
        return mutex.withLock { list.removeIf(predicate) }
    }

    suspend fun retainAll(items: Array<T>): Boolean {
        return mutex.withLock { list.retainAll(items.toSet()) }
    }

    suspend fun retainAll(items: Collection<T>): Boolean {
        return mutex.withLock { list.retainAll(items.toSet()) }
    }

    suspend fun find(predicate: (T) -> Boolean): T? {
        return mutex.withLock { list.find(predicate) }
    }

    suspend fun filter(predicate: (T) -> Boolean): List<T> {
        return mutex.withLock { list.filter(predicate) }
    }

    suspend fun indexOf(item: T): Int {
        return mutex.withLock { list.indexOf(item) }
    }

    suspend fun indexOfFirst(predicate: (T) -> Boolean): Int {
        return mutex.withLock { list.indexOfFirst(predicate) }
    }

    suspend fun indexOfLast(predicate: (T) -> Boolean): Int {
        return mutex.withLock { list.indexOfLast(predicate) }
    }

    suspend fun copy(): List<T> {
        // Returns a snapshot, so later changes to this list do not show up in the returned list.
        return mutex.withLock { ArrayList(list) }
    }

    suspend fun any(predicate: (T) -> Boolean): Boolean {
        return mutex.withLock { list.any(predicate) }
    }

    suspend fun all(predicate: (T) -> Boolean): Boolean {
        return mutex.withLock { list.all(predicate) }
    }

    suspend fun count(predicate: (T) -> Boolean): Int {
        return mutex.withLock { list.count(predicate) }
    }

    suspend fun size(): Int {
        return mutex.withLock{ list.size }
    }

    suspend fun clear() {
        return mutex.withLock { list.clear() }
    }

    suspend fun isNotEmpty(): Boolean {
        return mutex.withLock { list.isNotEmpty() }
    }

    suspend fun isEmpty(): Boolean {
        return mutex.withLock { list.isEmpty() }
    }

    suspend fun first(): T {
        // Throws NoSuchElementException on an empty list. firstOrNull and lastOrNull return null
        // instead.
        return mutex.withLock { list.first() }
    }

    suspend fun firstOrNull(): T? {
        return mutex.withLock { list.firstOrNull() }
    }

    suspend fun last(): T {
        return mutex.withLock { list.last() }
    }

    suspend fun lastOrNull(): T? {
        return mutex.withLock { list.lastOrNull() }
    }

    suspend fun get(index: Int): T {
        return mutex.withLock { list[index] }
    }

    suspend fun getOrNull(index: Int): T? {
        // An out-of-range index gives null. For size 3, both 3 and -1 return null.
        return mutex.withLock { if (index in list.indices) list[index] else null }
    }

    suspend fun set(index: Int, element: T): T {
        // Returns the element that was replaced.
        return mutex.withLock { list.set(index, element) }
    }

    suspend fun contains(element: T): Boolean {
        return mutex.withLock { list.contains(element) }
    }

    suspend fun containsAll(elements: Array<T>): Boolean {
        return mutex.withLock { list.containsAll(elements.toList()) }
    }

    suspend fun containsAll(elements: Collection<T>): Boolean {
        return mutex.withLock { list.containsAll(elements) }
    }

    suspend fun forEach(action: (T) -> Unit) {
        mutex.withLock { list.forEach(action) }
    }

    suspend fun <R> map(transform: (T) -> R): List<R> {
        return mutex.withLock { list.map(transform) }
    }

    suspend fun <R> mapIndexed(transform: (Int, T) -> R): List<R> {
        return mutex.withLock { list.mapIndexed(transform) }
    }

    suspend fun <R> flatMap(transform: (T) -> Iterable<R>): List<R> {
        return mutex.withLock { list.flatMap(transform) }
    }

    suspend fun subList(fromIndex: Int, toIndex: Int): List<T> {
        // The subList view is copied into an ArrayList while the lock is held, so the result never
        // reads the inner list after the lock is released.
        return mutex.withLock { ArrayList(list.subList(fromIndex, toIndex)) }
    }

    suspend fun toArray(): Array<Any?> {
        return mutex.withLock { list.toTypedArray<Any?>() }
    }

    suspend fun toList(): List<T> {
        return mutex.withLock { list.toList() }
    }

    suspend fun sortWith(comparator: Comparator<in T>) {
        // Sorts in place under the lock and keeps equal elements in their existing order.
        mutex.withLock { list.sortWith(comparator) }
    }

    suspend fun reverse() {
        mutex.withLock { list.reverse() }
    }

}
