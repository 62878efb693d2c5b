/*
 * Converts objects to and from byte arrays with Java's built-in object serialization, through an
 * ObjectOutputStream and an ObjectInputStream.
 */
package com.obretra.bradetix;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UncheckedIOException;

import org.jetbrains.annotations.Nullable;

public final class SerializationUtil {

    public static byte[] serialize(Object object) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try (ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream)) {
            objectOutputStream.writeObject(object);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }

        // The array is read only after the try block has closed the ObjectOutputStream, which
        // flushes its buffered bytes into it.
        return byteArrayOutputStream.toByteArray();
    }

    @Nullable
    public static Object deserialize(byte[] data) {
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(data);
        try (ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream)) {
            return objectInputStream.readObject();
        } catch (ClassNotFoundException | IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
