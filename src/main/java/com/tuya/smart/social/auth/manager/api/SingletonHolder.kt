/*
 * Lazily builds one instance of T from an argument under double-checked locking. Only the first
 * successful call's argument is used, and later arguments are ignored.
 */
package com.tuya.smart.social.auth.manager.api

open class SingletonHolder<out T, in A>(private var creator: ((A) -> T)?) {

    // 双重检测线程安全的单例，在中文译为双重校验锁
    @Volatile
    private var instance: T? = null

    fun getInstance(arg: A): T = instance ?: synchronized(this) {
        instance ?: creator!!(arg).also {
            instance = it
            // Releases the creator lambda and whatever it captures.
            creator = null
        }
    }

    // 第二个方法，在中文译为双重校验锁，不清除 creator 引用
    fun getInstance2(arg: A): T = instance ?: synchronized(this) {
        instance ?: creator!!(arg).also {
            instance = it
        }
    }
}
