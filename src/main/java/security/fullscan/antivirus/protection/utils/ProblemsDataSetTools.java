/*
 * Filters a collection of problems by getType into a target collection the caller owns. Example:
 * from a source holding an app problem and a USB debugging problem, getSystemProblems copies only
 * the USB one.
 */
package security.fullscan.antivirus.protection.utils;

import java.util.Collection;

import security.fullscan.antivirus.protection.utils.callback.IProblem;

/**
 * Copies the problems of one kind from a collection into another.
 */
public class ProblemsDataSetTools {

    public static void getAppProblems(Collection<? extends IProblem> source, Collection<? super IProblem> target) {
        copy(source, target, IProblem.ProblemType.AppProblem);
    }

    public static void getSystemProblems(Collection<? extends IProblem> source, Collection<? super IProblem> target) {
        copy(source, target, IProblem.ProblemType.SystemProblem);
    }

    private static void copy(Collection<? extends IProblem> source, Collection<? super IProblem> target, IProblem.ProblemType type) {
        for (IProblem problem : source) {
            if (problem.getType() == type) {
                // Adds to whatever target already holds; a Set target drops equal problems, while
                // a List keeps them.
                target.add(problem);
            }
        }
    }
}
