/*
 * Room database handing out the service, occurrence and user DAOs; DataModule builds a single
 * instance and provides each DAO from it.
 */
package br.com.fenrerio.fibo.database

import androidx.room.RoomDatabase
import br.com.fenrerio.fibo.flow.login.UserDao
import br.com.fenrerio.fibo.repository.dao.OccurrenceDao
import br.com.fenrerio.fibo.repository.dao.ServiceDao

abstract class AppDatabase : RoomDatabase() {

    abstract fun serviceDao(): ServiceDao

    abstract fun occurrenceDao(): OccurrenceDao

    abstract fun userDao(): UserDao
}
