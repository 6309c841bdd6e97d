/*
 * Opens the app's single SQLite file through OrmLite, creates one table per model class on first
 * open, and hands out a cached DAO for each model. The activities borrow this helper from
 * OpenHelperManager and then call a getter such as getIntruderDao. Each getter asks OrmLite for
 * the DAO once, keeps it in a public field and returns that field on later calls. onCreate runs
 * when the file does not exist yet. onUpgrade runs when DATABASE_VERSION is raised above the
 * stored version and rebuilds the schema by dropping tables and calling onCreate again.
 */
package com.smart.securefoldervaultapp.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.model.AppListInfo;
import com.smart.securefoldervaultapp.model.Contacts;
import com.smart.securefoldervaultapp.model.HideMovie;
import com.smart.securefoldervaultapp.model.HideMusic;
import com.smart.securefoldervaultapp.model.HidePhoto;
import com.smart.securefoldervaultapp.model.Intruder;
import com.smart.securefoldervaultapp.model.Notepad;
import com.smart.securefoldervaultapp.model.NotesTrash;
import com.smart.securefoldervaultapp.model.ToDoList;
import com.smart.securefoldervaultapp.walletModels.ATM;
import com.smart.securefoldervaultapp.walletModels.BankAccount;
import com.smart.securefoldervaultapp.walletModels.BusinessCard;
import com.smart.securefoldervaultapp.walletModels.BusinessInfo;
import com.smart.securefoldervaultapp.walletModels.CreditCard;
import com.smart.securefoldervaultapp.walletModels.Ecommerce;
import com.smart.securefoldervaultapp.walletModels.EmailAccount;
import com.smart.securefoldervaultapp.walletModels.GeneralPurpose;
import com.smart.securefoldervaultapp.walletModels.HealthandHygiene;
import com.smart.securefoldervaultapp.walletModels.IdCard;
import com.smart.securefoldervaultapp.walletModels.Insurance;
import com.smart.securefoldervaultapp.walletModels.License;
import com.smart.securefoldervaultapp.walletModels.Passport;
import com.smart.securefoldervaultapp.walletModels.SocialNetwork;
import com.smart.securefoldervaultapp.walletModels.WebAccount;

import java.sql.SQLException;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    /**
     * SQLiteOpenHelper opens or creates a file by this name in the app's databases directory.
     * Renaming it starts a new empty database and leaves the old file untouched.
     */
    private static final String DATABASE_NAME = "securefolder_smartapp.db";
    /**
     * Raising this to 2 makes the next open on an existing install call onUpgrade(db, cs, 1, 2).
     * That call drops and recreates the tables, so the rows in every dropped table are lost.
     */
    private static final int DATABASE_VERSION = 1;

    /**
     * These DAO fields are public but stay null until their getter has succeeded once. Code that
     * reads a field directly, instead of calling the getter, can therefore get null.
     */
    public Dao<HideMusic, Integer> hideMusicDao;
    public Dao<Contacts, Integer> contactsDao;
    public Dao<ToDoList, Integer> toDoListDao;
    public Dao<Intruder, Integer> intruderDao;
    public Dao<Notepad, Integer> notepadDao;
    public Dao<ATM, Integer> atmDao;
    public Dao<BankAccount, Integer> bankAccountDao;
    public Dao<CreditCard, Integer> creditCardDao;
    public Dao<IdCard, Integer> idCardDao;
    public Dao<License, Integer> licenseDao;
    public Dao<Passport, Integer> passportDao;
    public Dao<Insurance, Integer> insuranceDao;
    public Dao<EmailAccount, Integer> emailAccountDao;
    public Dao<SocialNetwork, Integer> socialNetworkDao;
    public Dao<BusinessCard, Integer> businessCardDao;
    public Dao<Ecommerce, Integer> ecommerceDao;
    public Dao<WebAccount, Integer> webAccountDao;
    public Dao<BusinessInfo, Integer> businessInfoDao;
    public Dao<GeneralPurpose, Integer> generalPurposeDao;
    public Dao<HealthandHygiene, Integer> healthAndHygieneDao;
    public Dao<HidePhoto, Integer> hidePhotoDao;
    public Dao<HideMovie, Integer> hideMovieDao;
    public Dao<AppListInfo, Integer> appListInfoDao;

    public DatabaseHelper(Context context) {
        // The raw ormlite_config resource may hold table configurations for the model classes;
        // it names none, so OrmLite reads the tables from the classes' annotations.
        super(context, DATABASE_NAME, null, DATABASE_VERSION, R.raw.ormlite_config);
    }

    /**
     * Fetches the DAO lazily and caches it in the field. If getDao throws SQLException, the stack
     * trace is printed and the field stays null. This call then returns null, and the next call
     * tries again. Every getter below follows this same pattern for its own model class.
     */
    public Dao<HideMusic, Integer> getHideMusicDao() {
        if (null == hideMusicDao) {
            try {
                hideMusicDao = getDao(HideMusic.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return hideMusicDao;
    }

    public Dao<IdCard, Integer> getIdCardDao() {
        if (null == idCardDao) {
            try {
                idCardDao = getDao(IdCard.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return idCardDao;
    }

    public Dao<Insurance, Integer> getInsuranceDao() {
        if (null == insuranceDao) {
            try {
                insuranceDao = getDao(Insurance.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return insuranceDao;
    }

    public Dao<Intruder, Integer> getIntruderDao() {
        if (null == intruderDao) {
            try {
                intruderDao = getDao(Intruder.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return intruderDao;
    }

    public Dao<License, Integer> getLicenseDao() {
        if (null == licenseDao) {
            try {
                licenseDao = getDao(License.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return licenseDao;
    }

    public Dao<Notepad, Integer> getNotepadDao() {
        if (null == notepadDao) {
            try {
                notepadDao = getDao(Notepad.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return notepadDao;
    }

    public Dao<Passport, Integer> getPassportDao() {
        if (null == passportDao) {
            try {
                passportDao = getDao(Passport.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return passportDao;
    }

    public Dao<SocialNetwork, Integer> getSocialNetworkDao() {
        if (null == socialNetworkDao) {
            try {
                socialNetworkDao = getDao(SocialNetwork.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return socialNetworkDao;
    }

    public Dao<ToDoList, Integer> getToDoListDao() {
        if (null == toDoListDao) {
            try {
                toDoListDao = getDao(ToDoList.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return toDoListDao;
    }

    public Dao<WebAccount, Integer> getWebAccountDao() {
        if (null == webAccountDao) {
            try {
                webAccountDao = getDao(WebAccount.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return webAccountDao;
    }

    public Dao<Ecommerce, Integer> getEcommerceDao() {
        if (null == ecommerceDao) {
            try {
                ecommerceDao = getDao(Ecommerce.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return ecommerceDao;
    }

    public Dao<HideMovie, Integer> getHideMovieDao() {
        if (null == hideMovieDao) {
            try {
                hideMovieDao = getDao(HideMovie.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return hideMovieDao;
    }

    /**
     * The throws clause makes callers handle SQLException. A getDao failure is still caught
     * inside, so like the other getters this method returns null rather than throwing.
     */
    public Dao<AppListInfo, Integer> getAppListInfoDao() throws SQLException {
        if (null == appListInfoDao) {
            try {
                appListInfoDao = getDao(AppListInfo.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return appListInfoDao;
    }

    public Dao<HidePhoto, Integer> getHidePhotoDao() {
        if (null == hidePhotoDao) {
            try {
                hidePhotoDao = getDao(HidePhoto.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return hidePhotoDao;
    }

    public Dao<ATM, Integer> getAtmDao() {
        if (null == atmDao) {
            try {
                atmDao = getDao(ATM.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return atmDao;
    }

    public Dao<BankAccount, Integer> getBankAccountDao() {
        if (null == bankAccountDao) {
            try {
                bankAccountDao = getDao(BankAccount.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return bankAccountDao;
    }

    public Dao<BusinessCard, Integer> getBusinessCardDao() {
        if (null == businessCardDao) {
            try {
                businessCardDao = getDao(BusinessCard.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return businessCardDao;
    }

    public Dao<BusinessInfo, Integer> getBusinessInfoDao() {
        if (null == businessInfoDao) {
            try {
                businessInfoDao = getDao(BusinessInfo.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return businessInfoDao;
    }

    public Dao<Contacts, Integer> getContactsDao() {
        if (null == contactsDao) {
            try {
                contactsDao = getDao(Contacts.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return contactsDao;
    }


    /**
     * SQLiteOpenHelper runs this inside its own transaction when the file is first created, and
     * onUpgrade calls it again after its drops. The IfNotExists form means a repeated call leaves
     * any table that was not dropped as it is. Tables are made for 24 model classes, in this fixed
     * order.
     */
    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            TableUtils.createTableIfNotExists(connectionSource, HideMusic.class);
            TableUtils.createTableIfNotExists(connectionSource, Contacts.class);
            TableUtils.createTableIfNotExists(connectionSource, ToDoList.class);
            TableUtils.createTableIfNotExists(connectionSource, Intruder.class);
            TableUtils.createTableIfNotExists(connectionSource, Notepad.class);

            TableUtils.createTableIfNotExists(connectionSource, ATM.class);
            TableUtils.createTableIfNotExists(connectionSource, BankAccount.class);
            TableUtils.createTableIfNotExists(connectionSource, CreditCard.class);
            TableUtils.createTableIfNotExists(connectionSource, IdCard.class);
            TableUtils.createTableIfNotExists(connectionSource, License.class);
            TableUtils.createTableIfNotExists(connectionSource, Passport.class);
            TableUtils.createTableIfNotExists(connectionSource, Insurance.class);

            TableUtils.createTableIfNotExists(connectionSource, EmailAccount.class);
            TableUtils.createTableIfNotExists(connectionSource, SocialNetwork.class);
            TableUtils.createTableIfNotExists(connectionSource, BusinessCard.class);
            TableUtils.createTableIfNotExists(connectionSource, Ecommerce.class);
            TableUtils.createTableIfNotExists(connectionSource, WebAccount.class);
            TableUtils.createTableIfNotExists(connectionSource, BusinessInfo.class);
            TableUtils.createTableIfNotExists(connectionSource, GeneralPurpose.class);
            TableUtils.createTableIfNotExists(connectionSource, HealthandHygiene.class);

            TableUtils.createTableIfNotExists(connectionSource, HidePhoto.class);
            TableUtils.createTableIfNotExists(connectionSource, HideMovie.class);
            TableUtils.createTableIfNotExists(connectionSource, AppListInfo.class);
            // onUpgrade has no matching drop for NotesTrash. After an upgrade its table and rows
            // are still present, and this line then does nothing.
            TableUtils.createTableIfNotExists(connectionSource, NotesTrash.class);
        } catch (Exception e) {
            // If one class fails, the tables created before it exist and the later ones do not.
            // The error is only logged, so the open still succeeds, and queries against a missing
            // table fail only when they run.
            Log.e(DatabaseHelper.class.getName(), "Unable Create Database", e);
        }
    }

    /**
     * oldVersion and newVersion are not read, so every version change rebuilds the schema the same
     * way: going from 1 to 2 and from 1 to 3 behave alike. Rows in dropped tables are discarded,
     * not migrated.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // With ignoreErrors true, a table that does not exist is skipped, and the remaining
            // drops and the onCreate call still run.
            TableUtils.dropTable(connectionSource, HideMusic.class, true);
            TableUtils.dropTable(connectionSource, Contacts.class, true);
            TableUtils.dropTable(connectionSource, ToDoList.class, true);
            TableUtils.dropTable(connectionSource, Intruder.class, true);
            TableUtils.dropTable(connectionSource, Notepad.class, true);

            TableUtils.dropTable(connectionSource, ATM.class, true);
            TableUtils.dropTable(connectionSource, BankAccount.class, true);
            TableUtils.dropTable(connectionSource, CreditCard.class, true);
            TableUtils.dropTable(connectionSource, IdCard.class, true);
            TableUtils.dropTable(connectionSource, License.class, true);
            TableUtils.dropTable(connectionSource, Passport.class, true);
            TableUtils.dropTable(connectionSource, Insurance.class, true);

            TableUtils.dropTable(connectionSource, EmailAccount.class, true);
            TableUtils.dropTable(connectionSource, SocialNetwork.class, true);
            TableUtils.dropTable(connectionSource, BusinessCard.class, true);
            TableUtils.dropTable(connectionSource, Ecommerce.class, true);
            TableUtils.dropTable(connectionSource, WebAccount.class, true);
            TableUtils.dropTable(connectionSource, BusinessInfo.class, true);
            TableUtils.dropTable(connectionSource, GeneralPurpose.class, true);
            TableUtils.dropTable(connectionSource, HealthandHygiene.class, true);

            TableUtils.dropTable(connectionSource, HidePhoto.class, true);
            TableUtils.dropTable(connectionSource, HideMovie.class, true);
            TableUtils.dropTable(connectionSource, AppListInfo.class, true);

            // This call must come after the drops. If it ran first, the IfNotExists checks would
            // find the old tables still there, and the drops would then leave them missing.
            onCreate(database, connectionSource);
        } catch (Exception e) {
            // Because the exception is swallowed, SQLiteOpenHelper still records the new version
            // as done. A partly dropped schema is therefore not retried on the next open.
            e.printStackTrace();
        }
    }




    /*
    ========================Wallet Modules=========================
     */

    public Dao<CreditCard, Integer> getCreditCardDao() {
        if (null == creditCardDao) {
            try {
                creditCardDao = getDao(CreditCard.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return creditCardDao;
    }

    public Dao<EmailAccount, Integer> getEmailAccountDao() {
        if (null == emailAccountDao) {
            try {
                emailAccountDao = getDao(EmailAccount.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return emailAccountDao;
    }



    public Dao<GeneralPurpose, Integer> getGeneralPurposeDao() {
        if (null == generalPurposeDao) {
            try {
                generalPurposeDao = getDao(GeneralPurpose.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return generalPurposeDao;
    }

    public Dao<HealthandHygiene, Integer> getHealthAndHygieneDao() {
        if (null == healthAndHygieneDao) {
            try {
                healthAndHygieneDao = getDao(HealthandHygiene.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return healthAndHygieneDao;
    }
}
