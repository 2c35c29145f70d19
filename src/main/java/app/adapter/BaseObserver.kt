/*
 * Adapts an RxJava DisposableObserver to two callbacks: each item goes to onSuccess, an error's
 * message goes to onFail, and completion disposes the observer.
 */
package app.adapter

import io.reactivex.observers.DisposableObserver

abstract class BaseObserver<T> : DisposableObserver<T> {
  var view: BaseView?

  constructor(view: BaseView?) {
    this.view = view
  }

  final override fun onStart() {
  }

  final override fun onNext(t: T & Any) {
    onSuccess(t)
  }

  final override fun onError(e: Throwable) {
    onFail(e.message)
  }

  final override fun onComplete() {
    dispose()
  }

  abstract fun onSuccess(t: T)
  abstract fun onFail(message: String?)
}
