/*
 * Adapts one IProblem into a results-list item. getType reports AppMenace for app problems and
 * SystemMenace otherwise, and the typed accessors cast the stored problem to AppProblem or
 * SystemProblem.
 */
package security.fullscan.antivirus.protection.utils;

import security.fullscan.antivirus.protection.model.AppProblem;
import security.fullscan.antivirus.protection.model.SystemProblem;
import security.fullscan.antivirus.protection.utils.callback.IProblem;
import security.fullscan.antivirus.protection.utils.callback.IResultsAdapterItem;

public class ResultsAdapterProblemItem implements IResultsAdapterItem {

    //region Data

    IProblem _problem = null;

    //endregion

    //region Creator

    public ResultsAdapterProblemItem(final IProblem problem) {
        _problem = problem;
    }

    //endregion

    //region Interface

    public IProblem getProblem() {
        return _problem;
    }

    /**
     * isAssignableFrom lets subclasses of AppProblem pass too. Callers should check getType first,
     * because any other problem throws ClassCastException here.
     */
    public AppProblem getAppProblem() throws ClassCastException {
        if(AppProblem.class.isAssignableFrom(_problem.getClass())) {
            return (AppProblem) _problem;
        }

        throw new ClassCastException();
    }

    public SystemProblem getSystemProblem() throws ClassCastException {
        if(SystemProblem.class.isAssignableFrom(_problem.getClass())) {
            return (SystemProblem) _problem;
        }

        throw new ClassCastException();
    }

    //endregion

    //region IResultsAdapterItem Interface Methods

    @Override
    public ResultsAdapterItemType getType() {
        // The grouping comes from ProblemType, not the class, and every type other than AppProblem
        // falls into the system group.
        if(_problem.getType() == IProblem.ProblemType.AppProblem) {
            return ResultsAdapterItemType.AppMenace;
        }

        return ResultsAdapterItemType.SystemMenace;
    }

    //endregion IResultsAdapterItem Interface Methods

}
