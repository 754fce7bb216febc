/*
 * Abstract CollectorBase subclass that adds no members; only its subclasses can be instantiated.
 */
package app.sequence;

import app.collect.CollectorBase;

public abstract class AbstractCollector extends CollectorBase {
}
