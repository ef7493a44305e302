/*
 * Accepts one log message at a given severity; LogFactory supplies an implementation.
 */
package Koinos.Logging;

public interface ILogger {

    void LogMsg(LogLevel level, String strMessage);
}
