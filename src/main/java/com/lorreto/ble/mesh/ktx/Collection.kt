package com.lorreto.ble.mesh.ktx

/**
 * 定义了一个扩展函数 validIndexOfFirst，用于在集合中查找第一个满足谓词的元素，并执行成功或失败回调。
 * 使用 forEachIndexed 来遍历列表，简化索引管理。
 *
 * @param predicate 用于检查每个元素的谓词函数，返回一个布尔值。
 * @param success 当找到满足条件的元素时调用的回调函数，传入找到的元素及其索引。
 * @param failure 当没有找到满足条件的元素时调用的回调函数，默认为空实现。
 */
inline fun <T> List<T>.validIndexOfFirst(predicate: (T) -> Boolean, success: (PredicateResult<T>) -> Unit, failure: () -> Unit = {}) {
    forEachIndexed { index, e ->
        if (predicate(e)) {
            success(PredicateResult(e, index))
            // This is a non-local return from the inline function, so only the first match is
            // reported and failure runs only when nothing matches, including for an empty list.
            return
        }
    }
    failure()
}

/**
 * The first element that matches, with its index; null when none does.
 */
inline fun <T> List<T>.findPredicate(predicate: (T) -> Boolean): PredicateResult<T>? {
    forEachIndexed { index, e -> if (predicate(e)) return PredicateResult(e, index) }
    return null
}

inline fun <T> List<T>.findSomeByIndexed(predicate: (index: Int, T) -> Boolean): PredicateResult<T>? {
    forEachIndexed { index, e -> if (predicate(index, e)) return PredicateResult(e, index) }
    return null
}

inline fun <T> List<T>.predicateResult(predicate: (T) -> Boolean): PredicateResult<T>? = findPredicate(predicate)

inline fun <T> List<T>.toPredicateResult(predicate: (T) -> Boolean): PredicateResult<T>? = findPredicate(predicate)
