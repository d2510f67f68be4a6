/*
 * Base presenter holding one view and weak references to the use cases registered with it. A use
 * case registers itself when run. destroy tells each still-reachable use case to stop delivering
 * results, and the other lifecycle hooks do nothing unless overridden.
 */
package com.torsarix.architecture;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public abstract class FonsiePresenter<T extends FonsiePresenter.View> {
    private T view;
    private List<WeakReference<FonsieUseCase>> fonsieUseCases = new ArrayList<>();

    void setView(T view) {
        this.view = view;
    }

    protected T getView() {
        return view;
    }

    protected void initialize() {
    }

    protected void update() {
    }

    protected void pause() {
    }

    protected void destroy() {
        for (WeakReference<FonsieUseCase> fonsieUseCase : fonsieUseCases) {
            // Use cases already garbage-collected leave cleared references, which are skipped.
            if (fonsieUseCase == null || fonsieUseCase.get() == null) {
                continue;
            }

            fonsieUseCase.get().destroy();
        }
    }

    protected void register(FonsieUseCase fonsieUseCase) {
        fonsieUseCases.add(new WeakReference<FonsieUseCase>(fonsieUseCase));
    }

    public interface View {
    }
}
