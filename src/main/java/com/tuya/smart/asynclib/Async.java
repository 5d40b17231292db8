/*
 * Builds lazy push chains in which each Async wraps one OnAttach and every operator returns a new
 * Async whose OnAttach keeps the previous one as parent. Nothing runs until finish is called. Its
 * attach call walks back up through the parents, so work starts at the head and pushed values
 * travel down through each wrapped Observer. Static helpers also create started Handler threads
 * and named threads.
 */
package com.tuya.smart.asynclib;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.lifecycle.Lifecycle;

import com.tuya.smart.asynclib.rx.Attaches.AttachDisposable;
import com.tuya.smart.asynclib.rx.Attaches.LifecycleAttachDisposable;
import com.tuya.smart.asynclib.rx.Attaches.Promise;
import com.tuya.smart.asynclib.rx.Observer;
import com.tuya.smart.asynclib.rx.OnAttach;
import com.tuya.smart.asynclib.rx.functions.Action;
import com.tuya.smart.asynclib.rx.functions.Call;
import com.tuya.smart.asynclib.rx.functions.IFun;
import com.tuya.smart.asynclib.rx.observers.WrapThread;
import com.tuya.smart.asynclib.schedulers.CustomThreadFactory;
import com.tuya.smart.asynclib.schedulers.HandlerFactory;
import com.tuya.smart.asynclib.schedulers.Scheduler;

public final class Async<T> {
    /**
     * The head of this chain; finish calls its attach, and operators capture it as the parent of
     * the next link.
     */
    protected OnAttach<T> onAttach;

    private Async(OnAttach<T> onAttach) {
        this.onAttach = onAttach;
    }

    static <T> Async<T> create(OnAttach<T> onAttach) {
        return new Async<T>(onAttach);
    }

    /**
     * @param action Action: 只消耗生产
     */
    public static <T> Async<T> action(Action<T> action) {
        return create(action);
    }

    /**
     * @param action Promise: 有消耗并且有生产
     */
    public static <T> Async<T> action(Promise<T> action) {
        return create(action);
    }

    /**
     * @param call Call: 有消耗，无生产
     */
    public static <T> Async<T> action(Call<T> call) {
        return create(call);
    }

    /**
     * create async object with  arg
     */
    public static <T> Async<T> just(final T value) {
        // The value is pushed synchronously during attach, on whatever thread attach runs; with a
        // null observer, as finish() passes, nothing is pushed.
        return new Async<T>(new OnAttach<T>() {
            @Override
            public void attach(Observer<? super T> observer) {
                if (observer != null) {
                    observer.push(value);
                }
            }
        });
    }

    public static Handler createThreadHandler(String threadName) {
        return createThreadHandler(threadName, new HandlerFactory() {
            @Override
            public Handler createHandler(Looper looper) {
                return new Handler(looper);
            }
        });
    }

    public static Handler createThreadHandler(String threadName, HandlerFactory factory) {
        if (TextUtils.isEmpty(threadName)) {
            throw new IllegalArgumentException("threadName cannot be empty");
        }
        // HandlerThread.getLooper blocks until the started thread has prepared its looper, so
        // start must come first; this method keeps no reference to the thread.
        HandlerThread handlerThread = new HandlerThread(threadName);
        handlerThread.start();

        return factory.createHandler(handlerThread.getLooper());
    }


    public static Thread newThread(String threadName, Runnable runnable) {
        return newThread(threadName, runnable, Thread.NORM_PRIORITY, false);
    }

    public static Thread newThread(String threadName, Runnable runnable, int priority, boolean start) {
        if (TextUtils.isEmpty(threadName)) {
            throw new IllegalArgumentException("threadName cannot be empty");
        }
        if (runnable == null) {
            throw new IllegalArgumentException("runnable cannot be null");
        }

        CustomThreadFactory factory = new CustomThreadFactory(threadName, priority);
        Thread thread = factory.newThread(runnable);
        // With start false, as the two-argument overload passes, the caller must start the
        // returned thread.
        if (start) {
            thread.start();
        }
        return thread;
    }


    public Async<T> actionOn(final Scheduler scheduler) {
        final OnAttach<T> before = onAttach;
        return Async.create(new AttachDisposable<T>(before) {
            @Override
            protected void onAttach(Observer observer) {
                final Observer obs = observer;
                // Only the upstream attach is posted to the scheduler, so the head's work and its
                // pushes begin on a scheduler thread while this call returns at once.
                scheduler.execute(new Runnable() {
                    @Override
                    public void run() {
                        before.attach(obs);
                    }
                });
            }
        });
    }

    /**
     * Starts the chain without an observer, for chains run only for their side effects; a null
     * onAttach does nothing.
     */
    public void finish() {
        if (onAttach != null) {
            onAttach.attach(null);
        }
    }

    public void finish(Observer<T> observore) {
        if (onAttach != null) {
            onAttach.attach(observore);
        }
    }

    public Async<T> nextOn(final Scheduler scheduler) {
        final OnAttach<T> before = onAttach;
        return Async.create(new AttachDisposable<T>(before) {
            @Override
            protected void onAttach(Observer observer) {
                final Observer obs = observer;
                // Upstream attach still runs on the caller's thread; only the observer the values
                // reach is wrapped in a WrapThread with the scheduler.
                before.attach(new WrapThread<>(obs, scheduler));
            }
        });
    }

    @MainThread
    public Async<T> lifecycle(Lifecycle lifecycle) {
        // The current head becomes the parent of a LifecycleAttachDisposable, which registers with
        // the lifecycle in its constructor.
        return Async.create(new LifecycleAttachDisposable<T>(onAttach, lifecycle));
    }

    public <R> Async<R> map(final IFun<? super T, ? extends R> fun) {
        final OnAttach<T> parent = onAttach;
        return Async.create(new AttachDisposable<R>(parent) {
            @Override
            protected void onAttach(final Observer observer) {
                // Each value from upstream is passed through fun and the result is pushed on to
                // the downstream observer, on the thread that pushed it.
                Observer mappingObserver = new Observer<T>() {
                    @Override
                    public void push(T t) {
                        R result = fun.call((T) t);
                        Observer obs = observer;
                        obs.push(result);
                    }
                };
                parent.attach(mappingObserver);
            }
        });
    }

    public void directDoOn(Scheduler scheduler) {
        // Same as actionOn(scheduler).finish(): the chain's work runs on the scheduler with no
        // observer.
        actionOn(scheduler).finish();
    }

}
