/*
 * Three severities; LogFactory maps ERROR to SEVERE, WARN to WARNING and INFO to INFO.
 */
package Koinos.Logging;

public enum LogLevel {
    ERROR, WARN, INFO
}
