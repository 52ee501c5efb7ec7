/*
 * Empty marker type that bounds the view parameter of ViewModel.
 */
package security.fullscan.antivirus.protection.view.base;

public interface IView {
}
