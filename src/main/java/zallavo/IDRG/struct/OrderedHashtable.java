/*
 * Pairs a Hashtable from key to element with a Vector of keys in first-insertion order, so
 * elements enumerate in the order their keys were first put. Put and remove each update both
 * structures to keep them in step.
 */
package zallavo.IDRG.struct;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.Vector;

public class OrderedHashtable {
  private Hashtable hashtable;
  private Vector orderedKeys;

  public OrderedHashtable() {
    // Instantiate the Hashtable
    orderedKeys = new Vector();
    hashtable = new Hashtable();
  }

  public Object put(String key, Object element) {
    Object retElement = hashtable.get(key);

    // If item doesn't exist add to ordered list
    if (retElement == null) orderedKeys.addElement(key);

    // Place in Hashtable
    hashtable.put(key,element);

    // Return existing object or null if not found
    return retElement;
  }

  public Object get(String key) {
    return(hashtable.get(key));
  }

  public Enumeration elements() {
    return new Enumeration() {
      int count = 0;

      public boolean hasMoreElements() {
        if (count < orderedKeys.size()) return true;
        return false;
      }

      public Object nextElement() {
        synchronized(OrderedHashtable.this) {
          if (count < orderedKeys.size())
          {
            // Reads the key at the cursor, then advances the cursor, so each call returns the next
            // element in insertion order.
            return hashtable.get(orderedKeys.elementAt(count++));
          }
        }
        throw new NoSuchElementException("OrderedHashtable Enumeration");
      }
    };
  }

  public Object remove(String key) {
    Object retElement = hashtable.get(key);
    // An absent key returns null without touching the ordered keys.
    if (retElement != null)
    {
      orderedKeys.remove(key);
      hashtable.remove(key);
    }
    return retElement;
  }

  public int size() {
    // Matches the number of ordered keys, since put and remove update both structures.
    return hashtable.size();
  }
}
