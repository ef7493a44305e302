package Koinos.Logging;

import java.util.logging.Level;
import java.util.logging.Logger;

public class LogFactory {

    /**
     * @param strSource
     *            The source the messages are logged under; it names the java.util.logging Logger.
     */
    public static ILogger GetLog(String strSource) {
        Logger logger = Logger.getLogger(strSource);
        return (level, strMessage) -> logger.log(ToLevel(level), strMessage);
    }

    private static Level ToLevel(LogLevel level) {
        switch (level) {
            case ERROR:
                return Level.SEVERE;
            case WARN:
                return Level.WARNING;
            default:
                return Level.INFO;
        }
    }
}
