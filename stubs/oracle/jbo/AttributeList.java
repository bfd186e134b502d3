/* Stand-in for the Oracle ADF Business Components runtime, which no registry serves. */
package oracle.jbo;

/** Initial attribute values handed to a new entity's create. */
public interface AttributeList {
}
