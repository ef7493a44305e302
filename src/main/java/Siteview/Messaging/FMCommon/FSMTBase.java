/*
 * Sends error, warning and information messages to two places: the diagnostics trace, which always
 * gets every message, and a named logger, which gets a message only when its bit is set in the
 * level mask. The logger is fetched once by each constructor, and every log method copes with it
 * being absent.
 */
package Siteview.Messaging.FMCommon;

import Koinos.Logging.ILogger;
import Koinos.Logging.LogFactory;
import Koinos.Logging.LogLevel;

import system.Diagnostics.Trace;

public class FSMTBase {

    private ILogger m_Log;
    /**
     * Bit mask checked by the log methods: 0x0001 error, 0x0010 warning, 0x0100 information. The
     * default sets all three, so everything is logged; a mask of 0x0011, for example, keeps errors
     * and warnings and drops information.
     */
    private Integer iLogLevel = 0x1111;
    private String strLogName = "Application";
    private String strLogSource = "DragonFlow.Siteview.BSIS";

    private Boolean logCreated = false;

    ///#region Constructors
    public FSMTBase() {
        CreateLogClass();
    }

    public FSMTBase(String strLogSource) {
        this.strLogSource = strLogSource;
        CreateLogClass();
    }

    public FSMTBase(String strLogSource, Integer iLogLevel) {
        this.strLogSource = strLogSource;
        this.iLogLevel = iLogLevel;
        CreateLogClass();
    }

    ///#endregion

    ///#region Log Members
    private void CreateLogClass() {
        // If the factory throws, m_Log stays null, so later calls only write the trace line and
        // never reach the logger.
        try {
            m_Log = LogFactory.GetLog(strLogSource);
        } catch (Exception e) {
            m_Log = null;
        }
    }

    private void DeleteLogClass() {
    }

    @Override
    protected void finalize() {
        DeleteLogClass();
    }

    /**
     * @param strLogMessage
     *            String to log
     */
    public void LogError(String strLogMessage) {
        // The trace line is written before the mask check, so it appears even when the level bit
        // for errors is off.
        Trace.WriteLine("Error: " + strLogMessage);
        if ((this.iLogLevel & 0x0001/* LOGERROR */) != 0) {
            try {
                // Any logger failure is swallowed here, so a log call never throws back to the
                // caller.
                if (this.m_Log != null) {
                    m_Log.LogMsg(LogLevel.ERROR, strLogMessage);
                }
            } catch (system.Exception ex) {
                // Catch exception and do nothing -
                // Inability to log should NOT throw exception.
            }
        }
    }

    /**
     * @param strLogMessage
     *            String to log
     */
    public void LogInformation(String strLogMessage) {
        Trace.WriteLine("Info: " + strLogMessage);
        if ((this.iLogLevel & 0x0100/* LOGINFORMATION */) != 0) {
            try {
                if (this.m_Log != null) {
                    m_Log.LogMsg(LogLevel.INFO, strLogMessage);
                }
            } catch (system.Exception ex) {
            }
        }
    }

    /**
     * @param strLogMessage
     *            String to log
     */
    public void LogWarning(String strLogMessage) {
        Trace.WriteLine("Warn: " + strLogMessage);
        if ((this.iLogLevel & 0x0010/* LOGWARNING */) != 0) {
            try {
                if (this.m_Log != null) {
                    m_Log.LogMsg(LogLevel.WARN, strLogMessage);
                }
            } catch (system.Exception ex) {
            }
        }
    }

    ///#endregion
}
