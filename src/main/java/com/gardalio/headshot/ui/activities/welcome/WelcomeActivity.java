/*
 * Opens the welcome screen, starts its view model's setup work in the background and moves
 * straight on to the main screen. In onCreate the view model is read from a lazy holder, and a
 * coroutine scope is found or created and stored on it under the lifecycle job key, with a shared
 * lock around that step. WelcomeSetupBlock is launched on the IO dispatcher in that scope, and
 * nothing waits for it. MainActivity is then started and this activity finishes with a fade
 * transition.
 */
package com.gardalio.headshot.ui.activities.welcome;

import base.BaseActivity;

import kotlin.NotImplementedError;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;

import kotlin.LazyKt;

import app.model.ProviderThunk;

import scope.CloseableScope;

import welcome.WelcomeSetupBlock;
import welcome.WelcomeViewModel;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;

import scope.ViewModelScopeLock;

import com.gardalio.headshot.R;
import com.gardalio.headshot.ui.activities.main.MainActivity;

/**
 * Activity responsible for the welcome screen of the application.
 *
 * <p>This activity launches the startup task of its view model and then opens the Main screen.
 *
 */
public final class WelcomeActivity extends BaseActivity {

    public final int layoutId;
    /**
     * Holds a Lazy, not the view model; onCreate casts it back. LazyThreadSafetyMode.NONE does no
     * locking, so the first read should come from a single thread.
     */
    public final Object viewModel;

    public WelcomeActivity() {
        layoutId = R.layout.activity_welcome;
        viewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ProviderThunk(this, 9));
    }

    @Override
    public final int getLayoutId() {
        return layoutId;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The first getValue runs the provider and creates the view model; later reads return the
        // same instance.
        WelcomeViewModel welcomeViewModel = (WelcomeViewModel) ((Lazy) viewModel).getValue();
        CloseableScope scope;
        // Reuse the view model's coroutine scope stored under the lifecycle job key, or create it
        synchronized (ViewModelScopeLock.LOCK) {
            // The lock makes this lookup and the addCloseable below one step, so two callers
            // cannot each create and store a scope for the same view model.
            scope = (CloseableScope) welcomeViewModel.getCloseable("androidx.lifecycle.viewmodel.internal.ViewModelCoroutineScope.JOB_KEY");
            if (scope == null) {
                CoroutineContext dispatcher = EmptyCoroutineContext.INSTANCE;
                try {
                    CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
                    // If no main dispatcher is available, this throws and the catch keeps the
                    // empty context.
                    dispatcher = Dispatchers.getMain().getImmediate();
                } catch (NotImplementedError | IllegalStateException e) {
                    // no main dispatcher, keep the empty context
                }
                // SupervisorJob keeps one failing child from cancelling the other coroutines in
                // this scope.
                scope = new CloseableScope(dispatcher.plus(SupervisorKt.SupervisorJob(null)));
                welcomeViewModel.addCloseable("androidx.lifecycle.viewmodel.internal.ViewModelCoroutineScope.JOB_KEY", scope);
            }
        }
        // Passing Dispatchers.getIO() runs the block on the IO pool, whatever the scope's
        // dispatcher is.
        BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new WelcomeSetupBlock(welcomeViewModel, null));
        // If MainActivity cannot be resolved, the exception is ignored and this activity stays
        // open, since finish is never reached.
        try {
            Intent intent = new Intent(this, MainActivity.class);
            // FLAG_ACTIVITY_SINGLE_TOP reuses a MainActivity that is already on top of the stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            finish();
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        } catch (ActivityNotFoundException e) {
            // ignore
        }
    }
}
