/*
 * Rows are created by createTable, written by the two bindValues overloads and turned back into
 * objects by the two readEntity overloads, all in the same column order. A Transaction whose id is
 * null is inserted with _id unbound, so SQLite assigns the key, and updateKeyAfterInsert then
 * copies that rowId back into the entity. Wrapper-typed fields (Long, String) map to nullable
 * columns and are bound or read only when non-null. Primitive int fields map to NOT NULL columns
 * and are bound and read without a null check.
 */
package com.selverio.wallet.greendao.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.selverio.wallet.data.entity.Transaction;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps Transaction objects to rows of the "TRANSACTION" table, keyed by the Long "_id" column. A
 * property's ordinal is also its column position and its cursor offset in readEntity, and its bind
 * index in bindValues is the ordinal plus one.
 */
public class TransactionDao extends AbstractDao<Transaction, Long> {

    /**
     * TRANSACTION is an SQL keyword, so createTable and dropTable wrap the name in double quotes.
     * Without the quotes the statements would not parse.
     */
    public static final String TABLENAME = "TRANSACTION";

    /**
     * The ordinals run 0 to 26 with no gaps. Changing one means changing createTable, bindValues and
     * readEntity together, or every later column shifts by one.
     */
    public static class Properties {
        /**
         * Id is the only property whose primary-key flag is true. It is a Long so that null can
         * mark an entity that has not been inserted yet.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property BlockNumber = new Property(1, Long.class, "blockNumber", false, "BLOCK_NUMBER");
        public final static Property TimeStamp = new Property(2, Long.class, "timeStamp", false, "TIME_STAMP");
        public final static Property Hash = new Property(3, String.class, "hash", false, "HASH");
        /**
         * Nonce is a primitive int, so it has no null state. An entity with no nonce set is stored
         * as 0, not NULL.
         */
        public final static Property Nonce = new Property(4, int.class, "nonce", false, "NONCE");
        public final static Property BlockHash = new Property(5, String.class, "blockHash", false, "BLOCK_HASH");
        public final static Property TransactionIndex = new Property(6, int.class, "transactionIndex", false, "TRANSACTION_INDEX");
        /**
         * FROM and TO are SQL keywords like TRANSACTION, which is why their column names are
         * quoted in createTable.
         */
        public final static Property From = new Property(7, String.class, "from", false, "FROM");
        public final static Property To = new Property(8, String.class, "to", false, "TO");
        /**
         * Value is kept as TEXT, not INTEGER, so SQL comparisons or ORDER BY on this column are
         * lexical. For example, "9" sorts after "10".
         */
        public final static Property Value = new Property(9, String.class, "value", false, "VALUE");
        public final static Property Gas = new Property(10, Long.class, "gas", false, "GAS");
        public final static Property GasPrice = new Property(11, Long.class, "gasPrice", false, "GAS_PRICE");
        public final static Property GasUsed = new Property(12, Long.class, "gasUsed", false, "GAS_USED");
        public final static Property CumulativeGasUsed = new Property(13, Long.class, "cumulativeGasUsed", false, "CUMULATIVE_GAS_USED");
        public final static Property Input = new Property(14, String.class, "input", false, "INPUT");
        public final static Property Confirmations = new Property(15, Long.class, "confirmations", false, "CONFIRMATIONS");
        public final static Property ContractAddress = new Property(16, String.class, "contractAddress", false, "CONTRACT_ADDRESS");
        public final static Property IsError = new Property(17, int.class, "isError", false, "IS_ERROR");
        public final static Property TokenName = new Property(18, String.class, "tokenName", false, "TOKEN_NAME");
        public final static Property TokenSymbol = new Property(19, String.class, "tokenSymbol", false, "TOKEN_SYMBOL");
        public final static Property TokenDecimal = new Property(20, int.class, "tokenDecimal", false, "TOKEN_DECIMAL");
        public final static Property TokenShowDecimal = new Property(21, int.class, "tokenShowDecimal", false, "TOKEN_SHOW_DECIMAL");
        public final static Property FromName = new Property(22, String.class, "fromName", false, "FROM_NAME");
        public final static Property ToName = new Property(23, String.class, "toName", false, "TO_NAME");
        public final static Property IsMain = new Property(24, int.class, "isMain", false, "IS_MAIN");
        public final static Property NetName = new Property(25, String.class, "netName", false, "NET_NAME");
        public final static Property Status = new Property(26, int.class, "status", false, "STATUS");
    }

    /**
     * Both arguments are passed unchanged to AbstractDao.
     */
    public TransactionDao(DaoConfig config, WalletDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on a
     * database that already has the table does nothing. With false, SQLite raises an error in that
     * case.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The column order here fixes the offsets readEntity reads. NOT NULL appears on exactly the
        // int fields, which bindValues binds unconditionally.
        db.execSQL("CREATE TABLE " + constraint + "\"TRANSACTION\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"BLOCK_NUMBER\" INTEGER," + // 1: blockNumber
                "\"TIME_STAMP\" INTEGER," + // 2: timeStamp
                "\"HASH\" TEXT," + // 3: hash
                "\"NONCE\" INTEGER NOT NULL ," + // 4: nonce
                "\"BLOCK_HASH\" TEXT," + // 5: blockHash
                "\"TRANSACTION_INDEX\" INTEGER NOT NULL ," + // 6: transactionIndex
                "\"FROM\" TEXT," + // 7: from
                "\"TO\" TEXT," + // 8: to
                "\"VALUE\" TEXT," + // 9: value
                "\"GAS\" INTEGER," + // 10: gas
                "\"GAS_PRICE\" INTEGER," + // 11: gasPrice
                "\"GAS_USED\" INTEGER," + // 12: gasUsed
                "\"CUMULATIVE_GAS_USED\" INTEGER," + // 13: cumulativeGasUsed
                "\"INPUT\" TEXT," + // 14: input
                "\"CONFIRMATIONS\" INTEGER," + // 15: confirmations
                "\"CONTRACT_ADDRESS\" TEXT," + // 16: contractAddress
                "\"IS_ERROR\" INTEGER NOT NULL ," + // 17: isError
                "\"TOKEN_NAME\" TEXT," + // 18: tokenName
                "\"TOKEN_SYMBOL\" TEXT," + // 19: tokenSymbol
                "\"TOKEN_DECIMAL\" INTEGER NOT NULL ," + // 20: tokenDecimal
                "\"TOKEN_SHOW_DECIMAL\" INTEGER NOT NULL ," + // 21: tokenShowDecimal
                "\"FROM_NAME\" TEXT," + // 22: fromName
                "\"TO_NAME\" TEXT," + // 23: toName
                "\"IS_MAIN\" INTEGER NOT NULL ," + // 24: isMain
                "\"NET_NAME\" TEXT," + // 25: netName
                "\"STATUS\" INTEGER NOT NULL );"); // 26: status
    }

    /**
     * Likewise, ifExists true makes dropping an absent table a no-op, while false makes SQLite
     * report an error.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TRANSACTION\"";
        db.execSQL(sql);
    }

    /**
     * Writes the entity's 27 fields into the insert or update statement, using bind index =
     * ordinal + 1.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Transaction entity) {
        // Statements are reused across entities, and a null field is skipped rather than bound.
        // Without this clear, a skipped slot would keep the previous entity's value. For example,
        // inserting A with hash "x" and then B with a null hash would store "x" for B.
        stmt.clearBindings();

        // A null id leaves parameter 1 as NULL. For an INTEGER PRIMARY KEY AUTOINCREMENT column,
        // SQLite then picks a key larger than any used before.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long blockNumber = entity.getBlockNumber();
        if (blockNumber != null) {
            stmt.bindLong(2, blockNumber);
        }

        Long timeStamp = entity.getTimeStamp();
        if (timeStamp != null) {
            stmt.bindLong(3, timeStamp);
        }

        // Each String is bound only when non-null, so an unset string becomes a NULL column rather
        // than an empty string.
        String hash = entity.getHash();
        if (hash != null) {
            stmt.bindString(4, hash);
        }
        // nonce is bound without a null check, which satisfies the column's NOT NULL constraint.
        stmt.bindLong(5, entity.getNonce());

        String blockHash = entity.getBlockHash();
        if (blockHash != null) {
            stmt.bindString(6, blockHash);
        }
        stmt.bindLong(7, entity.getTransactionIndex());

        String from = entity.getFrom();
        if (from != null) {
            stmt.bindString(8, from);
        }

        String to = entity.getTo();
        if (to != null) {
            stmt.bindString(9, to);
        }

        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(10, value);
        }

        Long gas = entity.getGas();
        if (gas != null) {
            stmt.bindLong(11, gas);
        }

        Long gasPrice = entity.getGasPrice();
        if (gasPrice != null) {
            stmt.bindLong(12, gasPrice);
        }

        Long gasUsed = entity.getGasUsed();
        if (gasUsed != null) {
            stmt.bindLong(13, gasUsed);
        }

        Long cumulativeGasUsed = entity.getCumulativeGasUsed();
        if (cumulativeGasUsed != null) {
            stmt.bindLong(14, cumulativeGasUsed);
        }

        String input = entity.getInput();
        if (input != null) {
            stmt.bindString(15, input);
        }

        Long confirmations = entity.getConfirmations();
        if (confirmations != null) {
            stmt.bindLong(16, confirmations);
        }

        String contractAddress = entity.getContractAddress();
        if (contractAddress != null) {
            stmt.bindString(17, contractAddress);
        }
        stmt.bindLong(18, entity.getIsError());

        String tokenName = entity.getTokenName();
        if (tokenName != null) {
            stmt.bindString(19, tokenName);
        }

        String tokenSymbol = entity.getTokenSymbol();
        if (tokenSymbol != null) {
            stmt.bindString(20, tokenSymbol);
        }
        stmt.bindLong(21, entity.getTokenDecimal());
        stmt.bindLong(22, entity.getTokenShowDecimal());

        String fromName = entity.getFromName();
        if (fromName != null) {
            stmt.bindString(23, fromName);
        }

        String toName = entity.getToName();
        if (toName != null) {
            stmt.bindString(24, toName);
        }
        stmt.bindLong(25, entity.getIsMain());

        String netName = entity.getNetName();
        if (netName != null) {
            stmt.bindString(26, netName);
        }
        // status is the last property, ordinal 26, so its bind index is 27. Adding a column means
        // extending this numbering and the readEntity offsets together.
        stmt.bindLong(27, entity.getStatus());
    }

    /**
     * Same bindings as the SQLiteStatement overload, but through greenDAO's DatabaseStatement
     * wrapper. The two bodies must stay identical, or rows written through one path will differ
     * from rows written through the other.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Transaction entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long blockNumber = entity.getBlockNumber();
        if (blockNumber != null) {
            stmt.bindLong(2, blockNumber);
        }

        Long timeStamp = entity.getTimeStamp();
        if (timeStamp != null) {
            stmt.bindLong(3, timeStamp);
        }

        String hash = entity.getHash();
        if (hash != null) {
            stmt.bindString(4, hash);
        }
        stmt.bindLong(5, entity.getNonce());

        String blockHash = entity.getBlockHash();
        if (blockHash != null) {
            stmt.bindString(6, blockHash);
        }
        stmt.bindLong(7, entity.getTransactionIndex());

        String from = entity.getFrom();
        if (from != null) {
            stmt.bindString(8, from);
        }

        String to = entity.getTo();
        if (to != null) {
            stmt.bindString(9, to);
        }

        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(10, value);
        }

        Long gas = entity.getGas();
        if (gas != null) {
            stmt.bindLong(11, gas);
        }

        Long gasPrice = entity.getGasPrice();
        if (gasPrice != null) {
            stmt.bindLong(12, gasPrice);
        }

        Long gasUsed = entity.getGasUsed();
        if (gasUsed != null) {
            stmt.bindLong(13, gasUsed);
        }

        Long cumulativeGasUsed = entity.getCumulativeGasUsed();
        if (cumulativeGasUsed != null) {
            stmt.bindLong(14, cumulativeGasUsed);
        }

        String input = entity.getInput();
        if (input != null) {
            stmt.bindString(15, input);
        }

        Long confirmations = entity.getConfirmations();
        if (confirmations != null) {
            stmt.bindLong(16, confirmations);
        }

        String contractAddress = entity.getContractAddress();
        if (contractAddress != null) {
            stmt.bindString(17, contractAddress);
        }
        stmt.bindLong(18, entity.getIsError());

        String tokenName = entity.getTokenName();
        if (tokenName != null) {
            stmt.bindString(19, tokenName);
        }

        String tokenSymbol = entity.getTokenSymbol();
        if (tokenSymbol != null) {
            stmt.bindString(20, tokenSymbol);
        }
        stmt.bindLong(21, entity.getTokenDecimal());
        stmt.bindLong(22, entity.getTokenShowDecimal());

        String fromName = entity.getFromName();
        if (fromName != null) {
            stmt.bindString(23, fromName);
        }

        String toName = entity.getToName();
        if (toName != null) {
            stmt.bindString(24, toName);
        }
        stmt.bindLong(25, entity.getIsMain());

        String netName = entity.getNetName();
        if (netName != null) {
            stmt.bindString(26, netName);
        }
        stmt.bindLong(27, entity.getStatus());
    }

    /**
     * A null entity yields a null key instead of an exception. A non-null entity that was never
     * inserted also yields null.
     */
    @Override
    public Long getKey(Transaction entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this dereferences the entity, so passing null throws NullPointerException.
     */
    @Override
    public boolean hasKey(Transaction entity) {
        return entity.getId() != null;
    }

    /**
     * The key is the first column of the entity's block, so it sits at offset + 0. A NULL there is
     * returned as a null Long.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Builds a new Transaction, passing the 27 column values positionally in ordinal order. The
     * offset is where this entity's columns start in the cursor row. With offset 0, hash comes
     * from column 3; with offset 5, it comes from column 8. Nullable columns go through isNull
     * first, while the int columns are read directly with getInt.
     */
    @Override
    public Transaction readEntity(Cursor cursor, int offset) {
        Transaction entity = new Transaction(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // blockNumber
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // timeStamp
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // hash
                cursor.getInt(offset + 4), // nonce
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // blockHash
                cursor.getInt(offset + 6), // transactionIndex
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // from
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // to
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // value
                cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // gas
                cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // gasPrice
                cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12), // gasUsed
                cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13), // cumulativeGasUsed
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // input
                cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15), // confirmations
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // contractAddress
                cursor.getInt(offset + 17), // isError
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // tokenName
                cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // tokenSymbol
                cursor.getInt(offset + 20), // tokenDecimal
                cursor.getInt(offset + 21), // tokenShowDecimal
                cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // fromName
                cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // toName
                cursor.getInt(offset + 24), // isMain
                cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // netName
                cursor.getInt(offset + 26) // status
        );
        // The returned object is fresh and is not linked to the cursor, so it stays valid after
        // the cursor moves or closes.
        return entity;
    }

    /**
     * Same column mapping as the constructor-based overload, but it overwrites every field of an
     * existing instance in place, id included, instead of allocating a new one.
     */
    @Override
    public void readEntity(Cursor cursor, Transaction entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBlockNumber(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setTimeStamp(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setHash(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setNonce(cursor.getInt(offset + 4));
        entity.setBlockHash(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTransactionIndex(cursor.getInt(offset + 6));
        entity.setFrom(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTo(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setValue(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setGas(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setGasPrice(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setGasUsed(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
        entity.setCumulativeGasUsed(cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13));
        entity.setInput(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setConfirmations(cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15));
        entity.setContractAddress(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setIsError(cursor.getInt(offset + 17));
        entity.setTokenName(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setTokenSymbol(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setTokenDecimal(cursor.getInt(offset + 20));
        entity.setTokenShowDecimal(cursor.getInt(offset + 21));
        entity.setFromName(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setToName(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setIsMain(cursor.getInt(offset + 24));
        entity.setNetName(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setStatus(cursor.getInt(offset + 26));
    }

    /**
     * Stores the rowId SQLite assigned into the entity's id, so a later hasKey or getKey call sees
     * the new key. For example, if the largest _id ever used is 41, the insert returns 42, and
     * both the entity and the return value become 42.
     */
    @Override
    protected final Long updateKeyAfterInsert(Transaction entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Returning true tells AbstractDao that entities of this type may be updated and re-read in
     * place through this DAO.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
