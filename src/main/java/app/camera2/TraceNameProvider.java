/*
 * Resolves a CallbackToFutureAdapter future for one of two CameraX start-up steps, chosen by which
 * constructor was used. Kind 0 hands the completer to a DimenUtils task on the binding's executor,
 * and any other kind chains callbacks onto the provider's future. attachCompleter returns the
 * future's debug tag string.
 */
package app.camera2;

import android.content.Context;
import android.os.SystemClock;

import androidx.camera.core.impl.utils.executor.CameraXExecutors;
import androidx.camera.core.impl.utils.futures.FutureChain;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.Executor;

public final class TraceNameProvider implements CallbackToFutureAdapter.Resolver {
  public final int kind;
  public final ClipLayoutBinding owner;
  public final Object context;

  @Override
  public final String attachCompleter(CallbackToFutureAdapter.Completer completer) {
    switch (kind) {
      case 0:{
        ClipLayoutBinding layoutBinding = owner;
        Context context = (Context) this.context;
        Executor executor = layoutBinding.executor;
        // The start time and the completer go to DimenUtils, so the future stays pending until
        // that task completes it.
        long currentTime = SystemClock.elapsedRealtime();
        executor.execute(new DimenUtils(layoutBinding,context,executor,completer,currentTime));
        return "CameraX initInternal";
      }
      default:
      androidx.camera.lifecycle.e_2  providerFuture  =(androidx.camera.lifecycle.e_2 )context;
        ClipLayoutBinding binding = owner;
        // The chain is attached under the provider's lock; directExecutor runs the transform and
        // the callback on whichever thread completes the source future.
        synchronized (providerFuture.a) {
            Futures.addCallback(FutureChain.from(providerFuture.c).transformAsync(new androidx.camera.lifecycle.c_2(binding),  CameraXExecutors.directExecutor()),
                    new androidx.camera.lifecycle.d_2(binding,completer),
                     CameraXExecutors.directExecutor());
            return  "ProcessCameraProvider-initializeCameraX";
        }
      }
    
  }
  public TraceNameProvider(Context context, ClipLayoutBinding layoutBinding) {
    // Kind 0 expects context to be a Context.
    kind=0;
    this.owner = layoutBinding;
    this.context = context;
  }
  public TraceNameProvider(androidx.camera.lifecycle.e_2 mProvider, ClipLayoutBinding clipLayoutBinding) {
    // Kind 1 stores the provider in context, and the default branch casts it back.
    kind=1;
    this.context = mProvider;this.owner = clipLayoutBinding;
  }
}
