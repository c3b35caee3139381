/*
 * Turns a lock name into the pair of 32-bit keys taken by PostgreSQL's two-argument advisory lock
 * functions. It hashes the name's UTF-8 bytes with Guava's 64-bit FarmHash fingerprint and splits
 * the result, so equal names always give equal pairs.
 */
package com.vallalor.leader.postgres;

import com.google.common.hash.HashCode;
import com.google.common.hash.Hashing;

import java.nio.charset.StandardCharsets;
import java.util.Objects;

class PgAdvisoryLockId
{
    private final int classId;
    private final int objId;

    PgAdvisoryLockId(final String lockName)
    {
        final long hashValue = hash64Bit(lockName);
        // Narrowing keeps the low 32 bits; for a hash of 0x0000000500000007 this gives classId 7.
        classId = (int)hashValue;
        // The shift brings the high 32 bits down before narrowing; with the same hash
        // 0x0000000500000007, objId is 5.
        objId = (int)(hashValue >> 32);
    }

    int getClassId()
    {
        return classId;
    }

    int getObjId()
    {
        return objId;
    }

    private static long hash64Bit(final String lockName)
    {
        // A null lock name throws NullPointerException at getBytes.
        final HashCode hashCode = Hashing.farmHashFingerprint64().hashBytes(lockName.getBytes(StandardCharsets.UTF_8));
        return hashCode.asLong();
    }

    @Override
    public boolean equals(final Object o)
    {
        if (this == o) return true;
        if (!(o instanceof PgAdvisoryLockId)) return false;
        final PgAdvisoryLockId that = (PgAdvisoryLockId) o;
        return classId == that.classId
                && objId == that.objId;
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(classId, objId);
    }

    @Override
    public String toString()
    {
        return "AdvisoryLockId{"
                + "classId=" + classId
                + ", objId=" + objId
                + '}';
    }
}
