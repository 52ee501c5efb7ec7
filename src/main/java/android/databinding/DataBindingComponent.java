package android.databinding;

/**
 * The app-made component interface that the data binding runtime expects; no layout here uses
 * binding adapters, so it declares no getters.
 */
public interface DataBindingComponent {
}
