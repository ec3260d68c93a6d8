/*
 * A Dagger component that injects the two course fragments. It is built from the app component
 * plus a CurriculumView bound as an instance, and that binding is how ColumnSuggestPresenter's
 * constructor gets its view.
 */
package h.app.core.di.component;

import com.app.hongxinglin.ui.curriculum.fragment.ColumnSuggestFragment;
import com.app.hongxinglin.ui.curriculum.fragment.DiscussListFragment;

import dagger.BindsInstance;
import dagger.Component;
import h.app.core.mvp.contract.CurriculumView;
import h.n.a.b.a.a;

@Component(dependencies = a.class)
public interface FragmentComponent {

    void inject(ColumnSuggestFragment fragment);

    void inject(DiscussListFragment fragment);

    @Component.Builder
    interface Builder {

        /**
         * Required: build() throws if this dependency was not set.
         */
        Builder appComponent(a appComponent);

        @BindsInstance
        Builder fragment(CurriculumView view);

        FragmentComponent build();
    }
}
