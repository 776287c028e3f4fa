/*
 * Turns a random UUID into decimal number strings for use as IDs. fabricateId reads the UUID's 128
 * bits as an unsigned integer and keeps at most UUID_MAX_LENGTH leading digits. generateUniqueId
 * then takes the low 64 bits of that value as a long and flips its sign if it is negative.
 */
package com.callavik.whoo.utils;

import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.util.UUID;

public class RandomIdGenerator {
    @SuppressWarnings("javadoc")
    public static int UUID_MAX_LENGTH = 38;

    public static Number fabricateId() {
        UUID uuid = UUID.randomUUID();

        return toBigInteger(uuid);
    }


    public static BigInteger toBigInteger(UUID uuid) {

        long msb = uuid.getMostSignificantBits();
        long lsb = uuid.getLeastSignificantBits();
        ByteBuffer bb = ByteBuffer.allocate(16);
        bb.putLong(msb).putLong(lsb);

        // signum 1 makes the 128 bits read as a non-negative value
        String theBigIntString = new BigInteger(1, bb.array()).toString();

        if (theBigIntString.length() > UUID_MAX_LENGTH)
            theBigIntString = theBigIntString.substring(0, UUID_MAX_LENGTH);

        return new BigInteger(theBigIntString);
    }

    @SuppressWarnings("boxing")
    public static String generateUniqueId() {
        Number randomId = RandomIdGenerator.fabricateId();

        // longValue keeps only the low 64 bits of the big integer, so the result can be negative;
        // a negative result is negated before it is formatted.
        long uniqueId = randomId.longValue();
        if (uniqueId < 0) {
            uniqueId = -randomId.longValue();
        }
        return String.valueOf(uniqueId);
    }

}
