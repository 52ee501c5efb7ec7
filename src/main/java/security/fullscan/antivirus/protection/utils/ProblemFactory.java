/*
 * Builds an IProblem from a short key. "app" gives an AppProblem with an empty-string argument,
 * while "usb" and "unknownApp" give the matching problem classes. Any other key returns null
 * instead of throwing.
 */
package security.fullscan.antivirus.protection.utils;

import security.fullscan.antivirus.protection.model.AppProblem;
import security.fullscan.antivirus.protection.utils.callback.IFactory;
import security.fullscan.antivirus.protection.utils.callback.IProblem;

public class ProblemFactory implements IFactory<IProblem> {
    @Override
    public IProblem createInstance(final String constructionString) throws IllegalArgumentException {
        switch(constructionString) {
            case "app":
                return new AppProblem("");
            case "usb":
                return new DebugUSBEnabledProblem();
            case "unknownApp":
                return new UnknownAppEnabledProblem();
        }

        return null;
    }
}
