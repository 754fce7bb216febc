/*
 * Holds the start, end and handler code offsets of one exception-table entry.
 */
package classfile;

public final class ExceptionEntry {
    public short endPc;
    public short handlerPc;
    public short startPc;
}
