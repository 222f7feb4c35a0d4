package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Stand-in for the bundled library's persistence interface: an object that reads and writes its
 * own state to a data stream.
 */
public interface Persistent {

    void readState(DataInputStream stream) throws IOException;

    void writeState(DataOutputStream stream) throws IOException;
}
