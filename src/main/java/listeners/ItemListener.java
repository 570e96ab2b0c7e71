package listeners;

/**
 * Marks the fragment that owns a file list; the adapters keep it and call nothing on it.
 */
public interface ItemListener {
}
