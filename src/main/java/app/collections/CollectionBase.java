/*
 * Empty abstract base that only extends LockStateUtil and adds no members.
 */
package app.collections;

import util.LockStateUtil;

public abstract class CollectionBase extends LockStateUtil {}
